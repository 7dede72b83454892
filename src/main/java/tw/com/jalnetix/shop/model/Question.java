package tw.com.jalnetix.shop.model;

import grandroid.database.Identifiable;

/**
 * A health and beauty question, keyed by its server ID. State "1" means answered. The check
 * accessors hold the local column Read: "0" until the user has seen the answer, which the unread
 * badge counts, "1" after. String getters return "" for null.
 */
public class Question implements Identifiable {

    protected Integer _id;

    @Override
    public Integer get_id() {
        return _id;
    }

    @Override
    public void set_id(Integer _id) {
        this._id = _id;
    }

    protected String ID;

    protected String Email;

    public void setEmail(String Email) {
        this.Email = Email;
    }

    protected String Category;

    protected String Comment;

    public String getComment() {
        return Comment == null ? "" : Comment;
    }

    protected String CreateDate;

    public String getCreateDate() {
        return CreateDate == null ? "" : CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    protected String State;

    public String getState() {
        return State == null ? "" : State;
    }

    public void setState(String State) {
        this.State = State;
    }

    protected String ReCreateUser;

    public void setReCreateUser(String ReCreateUser) {
        this.ReCreateUser = ReCreateUser;
    }

    protected String ReTime;

    public String getReTime() {
        return ReTime == null ? "" : ReTime;
    }

    public void setReTime(String ReTime) {
        this.ReTime = ReTime;
    }

    protected String ReComment;

    public String getReComment() {
        return ReComment == null ? "" : ReComment;
    }

    public void setReComment(String ReComment) {
        this.ReComment = ReComment;
    }

    protected String Read;

    public String getCheck() {
        return Read == null ? "" : Read;
    }

    public void setCheck(String check) {
        this.Read = check;
    }

    public Question() {
    }

    /**
     * A question just sent: the rest arrives with the next advisory list; its answer is not seen yet.
     */
    public Question(String ID, String Comment, String Category) {
        this();
        this.ID = ID;
        this.Comment = Comment;
        this.Category = Category;
        this.Read = "0";
    }
}
