/*
 * Mutable holder for a title and content. Its setters return the same instance so calls chain,
 * e.g. new Note().setTitle(t).setContent(c).
 */
package app.model;

public class Note {
    public String title;
    public String content;
    public String getTitle() {
        return title;
    }
    public String getContent() {
        return content;
    }


    public Note setTitle(String title) {
        this.title = title;
        return this;
    }
    public Note setContent(String content) {
        this.content = content;
        return this;
    }
}
