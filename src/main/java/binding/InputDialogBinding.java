/*
 * Holds the root view and the four views of whichever of its four layouts was inflated, and copies
 * each positional view into every field name any caller reads. All fields in one position always
 * hold the same object. For example, reading inputView on a chat binding gives the send button, so
 * callers must know which layout they built before they cast.
 */
package binding;

import android.view.View;

/**
 * View binding shared by four layouts (R8 merged their binding classes into this one); the tag
 * says which layout the views come from:
 * 0 = customer-service chat (R.layout.activity_service_new): send button, message input, title bar, message list;
 * 1 = second agreement prompt (R.layout.dialog_agreement_again): disagree, content, agree, title;
 * 2 = input dialog (R.layout.dialog_input): input, cancel, confirm, title;
 * 3 = export tips dialog (R.layout.dialog_tips_export): close icon, message, confirm, title.
 * Each caller reads the four views under its own names, so a view is held once per name; the
 * callers cast them to the type they need.
 */
public final class InputDialogBinding {
    private final View rootView;

    // first view
    public final Object sendButton;
    public final Object disagreeView;
    public final Object inputView;
    public final Object inputEdit;
    public final Object closeView;

    // second view
    public final Object inputText;
    public final Object messageEdit;
    public final Object contentView;
    public final Object cancelView;
    public final Object messageView;

    // third view
    public final Object titleBar;
    public final Object agreeView;
    public final Object confirmView;

    // fourth view
    public final Object recyclerView;
    public final Object titleView;

    public InputDialogBinding(View rootView, Object first, Object second, Object third, Object fourth, int tag) {
        this.rootView = rootView;
        // Five names share first, five share second, three share third and two share fourth. For
        // tag 0, sendButton, messageEdit, titleBar and recyclerView are the chat views.
        this.sendButton = first;
        this.disagreeView = first;
        this.inputView = first;
        this.inputEdit = first;
        this.closeView = first;
        this.inputText = second;
        this.messageEdit = second;
        this.contentView = second;
        this.cancelView = second;
        this.messageView = second;
        this.titleBar = third;
        this.agreeView = third;
        this.confirmView = third;
        this.recyclerView = fourth;
        this.titleView = fourth;
    }

    /** The input dialog's binding (tag 2). */
    public InputDialogBinding(View rootView, Object inputView, Object cancelView, Object confirmView, Object titleView) {
        // Callers pass the views in the order input, cancel, confirm, title, so inputView,
        // cancelView, confirmView and titleView each get their own view.
        this(rootView, inputView, cancelView, confirmView, titleView, 2);
    }

    public View getRoot() {
        return rootView;
    }
}
