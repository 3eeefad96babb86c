/*
 * Holds the text for a result message: a title and message, plus optional content and button text.
 * Fields are set only in the constructors and have no setters.
 */
package com.qualalix.hzj.model;

public class MessageResult extends BaseModel {
    private String title;
    private String message;
    private String content;
    private String button;

    /**
     * Leaves content and button null for messages with only a title and body.
     */
    public MessageResult(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public MessageResult(String title, String message, String content, String button) {
        this.title = title;
        this.message = message;
        this.content = content;
        this.button = button;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    public String getButton() {
        return button;
    }
}
