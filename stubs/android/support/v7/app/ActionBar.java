// Stand-in for the support library's ActionBar: each member is one call on the framework's bar.
package android.support.v7.app;

public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the bar. */
    public void a() {
        actionBar.show();
    }

    /** Shows or hides the title. */
    public void b(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }

    /** Shows the title. */
    public void b() {
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /** Shows the home icon. */
    public void c() {
        actionBar.setDisplayShowHomeEnabled(true);
    }

    /** Home as up: home then arrives as android.R.id.home. */
    public void a(boolean homeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void a(int titleId) {
        actionBar.setTitle(titleId);
    }
}
