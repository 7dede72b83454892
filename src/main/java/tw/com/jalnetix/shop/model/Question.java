package tw.com.jalnetix.shop.model;

import grandroid.database.Identifiable;

/**
 * A health and beauty question, keyed by its server ID. State "1" means answered; check marks an
 * answer the user has seen, and Read is the column the unread badge counts. String getters return
 * "" for null.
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

    protected String check;

    public String getCheck() {
        return check == null ? "" : check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    protected String Read;

    public Question() {
    }

    /**
     * A question just sent: the rest arrives with the next advisory list.
     */
    public Question(String ID, String Comment, String Category) {
        this();
        this.ID = ID;
        this.Comment = Comment;
        this.Category = Category;
    }
}
