package presenter;

/**
 * The type of MainActivity.presenter; nothing reads the field, so the class has no members.
 */
public final class MainPresenter {
}
