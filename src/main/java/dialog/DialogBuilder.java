/*
 * Collects the settings of one dialog through chained setters and hands them back through getters.
 * Each setter stores its argument unchanged and returns the same builder, so calls can be strung
 * together as new DialogBuilder().setTitle(t).setMessage(m). Each getter returns whatever value
 * was stored last. Nothing is validated, so null strings and null listeners are kept as given.
 */
package dialog;

import android.view.View;

/**
 * Holds texts, colours, an icon and click listeners for a dialog.
 */
public class DialogBuilder {

    /**
     * The text fields stay null until their setter runs.
     */
    private String positiveText;
    private String negativeText;
    private String title;
    private String subtitle;
    private String message;
    private String footer;
    /**
     * The int fields start at 0 and have no other "unset" marker, so an explicit 0 cannot be told
     * apart from a setter that was never called.
     */
    private int iconResId;
    private int positiveColor;
    private int negativeColor;
    private int titleColor;
    /**
     * Listeners are stored as references; the builder never calls them itself.
     */
    private View.OnClickListener positiveClickListener;
    private View.OnClickListener negativeClickListener;

    public String getSubtitle() {
        return subtitle;
    }

    public String getFooter() {
        return footer;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getPositiveColor() {
        return positiveColor;
    }

    public View.OnClickListener getPositiveClickListener() {
        return positiveClickListener;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getMessage() {
        return message;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getNegativeColor() {
        return negativeColor;
    }

    public View.OnClickListener getNegativeClickListener() {
        return negativeClickListener;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each setter overwrites the previous value, so calling one twice keeps only the second
     * argument.
     */
    public DialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public DialogBuilder setFooter(String footer) {
        this.footer = footer;
        return this;
    }

    /**
     * Stored as given, with no check that the id names a drawable resource.
     */
    public DialogBuilder setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public DialogBuilder setPositiveColor(int positiveColor) {
        this.positiveColor = positiveColor;
        return this;
    }

    public DialogBuilder setPositiveClickListener(View.OnClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
        return this;
    }

    public DialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public DialogBuilder setNegativeColor(int negativeColor) {
        this.negativeColor = negativeColor;
        return this;
    }

    public DialogBuilder setNegativeClickListener(View.OnClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
        return this;
    }

    public DialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

}
