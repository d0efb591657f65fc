package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintHelper;

public final class Barrier extends ConstraintHelper {

    public int type;
    public int resolvedType;
    public androidx.constraintlayout.solver.widgets.Barrier helper;

    public Barrier(@NonNull final Context context)
    {
        super(context);
        setVisibility(GONE);
    }

    @Override
    public final void init(AttributeSet attrs) {
        // helper and mHelperWidget are the same solver Barrier. The ConstraintHelper constructor
        // runs init, so helper is set before setAllowsGoneWidget and setType can be called.
        mHelperWidget = helper = new androidx.constraintlayout.solver.widgets.Barrier();
        validateParams();
    }

    public void setAllowsGoneWidget(final boolean allowsGoneWidget) {
        helper.setAllowsGoneWidget(allowsGoneWidget);
    }

    // Types 5 and 6 are mapped to 0 or 1 depending on the layout direction.
    public void setType(final int type) {
        this.type = type;
        resolvedType = type;
        // Layout direction 1 is right-to-left. Types 5 and 6 swap their mapping there. Any other
        // type is passed through unchanged.
        boolean isRtl =
                1 == getResources().getConfiguration().getLayoutDirection();
        if (isRtl) {
            int type2 = this.type;
            if (type2 == 5) {
                resolvedType = 1;
            } else if (type2 == 6) {
                resolvedType = 0;
            }
        } else {
            int type2 = this.type;
            if (type2 == 5) {
                resolvedType = 0;
            } else if (type2 == 6) {
                resolvedType = 1;
            }
        }
        // getType still returns the requested value, such as 5; only the resolved 0 or 1 goes to
        // the widget.
        helper.setBarrierType(resolvedType);
    }

    public int getType() {
        return this.type;
    }
}
