/*
 * Plain holder for a preset name and time.
 */
package net.mivira.android.kitchentimer.model;

public class ListItem {
    public String name = "";
    public long time = 0;

    public ListItem() {
    }

    public ListItem(String name) {
        this.name = name;
        time = 0;
    }

    public ListItem(long time) {
        this.time = time;
    }

    public ListItem(String name, long time) {
        this.name = name;
        this.time = time;
    }

    /**
     * Returns a negative, zero or positive value; by time, 120 against 180 gives -60, otherwise
     * names compare as strings.
     */
    public long compareTo(ListItem listItem, boolean isTime) {
        return isTime ? (this.time - listItem.time) : ( this.name.compareTo(listItem.name));
    }
}
