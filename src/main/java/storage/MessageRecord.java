/*
 * A plain data holder with public fields for one chat message. The full constructor sets every
 * field; the empty one leaves them at their defaults: null, and false for fromUser.
 */
package storage;

/**
 * One stored customer-service chat message, the entity of ServiceMessageDao (table
 * SERVICE_MESSAGE). fromUser marks the user's own messages; problems holds a problem list as a
 * JSON array of strings.
 */
public class MessageRecord {
    /**
     * id is a boxed Long, so it can be null, for example on a record built with the empty
     * constructor.
     */
    public Long id;
    public String type;
    public String text;
    public String image;
    public String problems;
    public boolean fromUser;

    public MessageRecord(Long id, String type, String text, String image, String problems, boolean fromUser) {
        this.id = id;
        this.type = type;
        this.text = text;
        this.image = image;
        this.problems = problems;
        this.fromUser = fromUser;
    }

    public MessageRecord() {
    }
}
