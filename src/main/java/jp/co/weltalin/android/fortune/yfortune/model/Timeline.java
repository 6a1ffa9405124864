/*
 * Gson model of a timeline entry with an id, title, update text, image URL, content, tags, a Type
 * and a Term, all with setters except tags. Equality and hash code use only the id. Two entries
 * with the same id therefore match in sets, maps and list lookups, whatever their other fields
 * hold.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One timeline entry. Two entries are equal when their ids are, so a favorite list finds a stored
 * entry again by id.
 */
public class Timeline implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("update")
    private String update;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("content")
    private String content;

    @SerializedName("tags")
    private List<String> tags;

    @SerializedName("type")
    private Type type;

    @SerializedName("term")
    private Term term;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getTags() {
        return tags;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Term getTerm() {
        return term;
    }

    public void setTerm(Term term) {
        this.term = term;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and accepts subclasses.
        if (!(o instanceof Timeline)) {
            return false;
        }
        Timeline other = (Timeline) o;
        // Two entries whose ids are both null are equal to each other, and an entry with a null id
        // never equals one that has an id.
        return id != null ? id.equals(other.id) : other.id == null;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null id hashes to 0 and any other id to its String hash.
        return id != null ? id.hashCode() : 0;
    }
}
