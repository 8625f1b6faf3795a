// Generates the greenDAO code (DaoMaster, DaoSession, the DAOs and the ProfileAlbum entity) with
// greendao-generator 3.3.0; the other entities already exist and are kept as they are.
// Run: java -cp greendao-generator-3.3.0.jar:freemarker-2.3.29.jar build/DaoGen.java src/main/java
import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

public class DaoGen {
    public static void main(String[] args) throws Exception {
        // Version 1 becomes the generated DaoMaster's schema version. The package given here is
        // the default for generated classes, and the next line puts the DAOs, DaoMaster and
        // DaoSession in that same package.
        Schema schema = new Schema(1, "com.greenrobot.greendao");
        schema.setDefaultJavaPackageDao("com.greenrobot.greendao");

        // Conversation, MessageRecord and UserCache pass exists as true, so only their DAOs are
        // generated. Those DAOs call the getters and setters of the existing entity classes, so
        // each property added here has to match a field there by name and type.
        Entity conversation = entity(schema, "Conversation", true);
        conversation.addStringProperty("channel_id");
        conversation.addStringProperty("peer_id");
        conversation.addStringProperty("peer_name");
        conversation.addStringProperty("user_id");
        // notNull makes greenDAO use a primitive type (int, long, float, boolean) and a NOT NULL
        // column. Properties without it map to String or a boxed type and may be null.
        conversation.addIntProperty("unread_count").notNull();
        conversation.addStringProperty("newest_message");
        conversation.addIntProperty("message_type").notNull();
        conversation.addIntProperty("is_strange").notNull();
        conversation.addIntProperty("is_strange_notify").notNull();
        conversation.addLongProperty("time_stamp").notNull();
        conversation.addLongProperty("first_time").notNull();
        conversation.addBooleanProperty("isBlock").notNull();

        Entity message = entity(schema, "MessageRecord", true);
        message.addStringProperty("message_id");
        message.addIntProperty("app_id").notNull();
        message.addStringProperty("channel_id");
        message.addStringProperty("sender_id");
        message.addStringProperty("receiver_id");
        message.addStringProperty("media_url");
        message.addFloatProperty("audio_duration").notNull();
        message.addStringProperty("file_path");
        message.addStringProperty("sender_name");
        message.addStringProperty("receiver_name");
        message.addStringProperty("message_content");
        message.addStringProperty("message_translate");
        message.addStringProperty("gift_content");
        message.addStringProperty("extra_id");
        message.addLongProperty("time_stamp").notNull();
        message.addIntProperty("message_type").notNull();
        message.addBooleanProperty("auto").notNull();
        message.addStringProperty("scene");

        Entity user = entity(schema, "UserCache", true);
        user.addStringProperty("uid");
        user.addStringProperty("appId");
        user.addStringProperty("nickname");
        user.addStringProperty("birthday");
        user.addStringProperty("avatar");

        // Album rows are keyed by the picked media's id, which a photo has from the moment it is
        // picked: one removed before it was saved deletes nothing.
        Entity album = schema.addEntity("ProfileAlbum");
        // ProfileAlbum is added directly rather than through entity(), so its class is generated
        // too and it gets no id property.
        album.setJavaPackage("com.dralavia.app.database.entity");
        album.addStringProperty("uid");
        // imageId is the primary key in place of an id column. A plain insert with an imageId that
        // is already stored breaks the key constraint, while insertOrReplace overwrites the row.
        album.addLongProperty("imageId").notNull().primaryKey();
        album.addStringProperty("path");
        album.addStringProperty("url");
        album.addBooleanProperty("isVideo").notNull();
        album.addLongProperty("size").notNull();

        // args[0] is the source root the files are written under, one folder per package. With no
        // argument this throws ArrayIndexOutOfBoundsException and nothing is written.
        new DaoGenerator().generateAll(schema, args[0]);
    }

    /**
     * Adds an entity in the entity package with a long id primary key. exists picks whether its
     * class is left to the existing source (true) or generated (false).
     */
    static Entity entity(Schema schema, String name, boolean exists) {
        Entity entity = schema.addEntity(name);
        entity.setJavaPackage("com.dralavia.app.database.entity");
        entity.addIdProperty();
        entity.setSkipGeneration(exists);
        return entity;
    }
}
