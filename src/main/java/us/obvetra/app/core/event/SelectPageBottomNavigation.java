/*
 * Zero-based tab position; MainActivity checks that tab, which switches the page.
 */
package us.obvetra.app.core.event;

public class SelectPageBottomNavigation {
    public final int index;

    public SelectPageBottomNavigation(int index) {
        this.index = index;
    }
}
