// Stand-in for Forge's configuration property: one key's value and comment.
package net.minecraftforge.common.config;

public class Property {
    String value;
    final String comment;
    boolean changed;

    Property(String value, String comment) {
        this.value = value;
        this.comment = comment;
    }

    public void set(int value) {
        set(String.valueOf(value));
    }

    public void set(String value) {
        changed |= !value.equals(this.value);
        this.value = value;
    }
}
