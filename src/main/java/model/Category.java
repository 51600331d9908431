package model;

/**
 * A support topic the user picks before a chat starts, as the chat server lists it.
 */
public final class Category {
    public final String name;
    public final int id;
    public final String description;

    /**
     * All fields are final, so a category never changes after it is built.
     */
    public Category(String name, int id, String description) {
        this.name = name;
        this.id = id;
        this.description = description;
    }
}
