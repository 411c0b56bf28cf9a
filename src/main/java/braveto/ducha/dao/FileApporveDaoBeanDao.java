/*
 * Maps FileApporveDaoBean objects to rows of one table. Property ordinals, the column order in
 * createTable, the 1-based bind indexes and the cursor offsets in readEntity form one numbering
 * and must change together: ordinal n is bind index n + 1 and cursor column offset + n. The key is
 * an INTEGER primary key; every other column is TEXT, chengBanPeopleList included, which a
 * converter turns into one string on write and back into a list on read.
 */
package braveto.ducha.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import braveto.ducha.dao.dao_bean.FileApporveDaoBean;
import braveto.ducha.dao.dao_util.AddPeopleDataConverter;
import braveto.ducha.entity.AddPeopleBean;

// Written in the form GreenDAO 3.2.2 generates for the entity FileApporveDaoBean.
 /**
 * DAO for table "FILE_APPORVE_DAO_BEAN".
*/
public class FileApporveDaoBeanDao extends AbstractDao<FileApporveDaoBean, Long> {

    /**
     * The name is also spelled out in createTable and dropTable, so a rename must touch all three.
     */
    public static final String TABLENAME = "FILE_APPORVE_DAO_BEAN";

    /**
     * Properties of entity FileApporveDaoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, unlike the upper-case names of the rest, and the true
         * argument marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property TypeName = new Property(3, String.class, "typeName", false, "TYPE_NAME");
        public final static Property DanWeiName = new Property(4, String.class, "danWeiName", false, "DAN_WEI_NAME");
        public final static Property LaiWenHao = new Property(5, String.class, "laiWenHao", false, "LAI_WEN_HAO");
        public final static Property BanWenBianHao = new Property(6, String.class, "banWenBianHao", false, "BAN_WEN_BIAN_HAO");
        public final static Property ShouWenDate = new Property(7, String.class, "shouWenDate", false, "SHOU_WEN_DATE");
        public final static Property ShiXianDate = new Property(8, String.class, "shiXianDate", false, "SHI_XIAN_DATE");
        public final static Property JinJiChengDu = new Property(9, String.class, "jinJiChengDu", false, "JIN_JI_CHENG_DU");
        /**
         * Example of the shared numbering: miJi has ordinal 10, is bound at index 11 and is read
         * from cursor column offset + 10.
         */
        public final static Property MiJi = new Property(10, String.class, "miJi", false, "MI_JI");
        /**
         * Typed String because the column holds text although the entity field is a list; queries
         * on it compare against the converted string.
         */
        public final static Property ChengBanPeopleList = new Property(11, String.class, "chengBanPeopleList", false, "CHENG_BAN_PEOPLE_LIST");
    }

    /**
     * One converter per DAO instance, used by both bindValues and both readEntity methods so the
     * written and read forms match.
     */
    private final AddPeopleDataConverter chengBanPeopleListConverter = new AddPeopleDataConverter();

    public FileApporveDaoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FileApporveDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails if the table already exists; with true it then
        // does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out a key larger than any used before, even after
        // deletes, whenever an insert leaves _id unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_APPORVE_DAO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TITLE\" TEXT," + // 2: title
                "\"TYPE_NAME\" TEXT," + // 3: typeName
                "\"DAN_WEI_NAME\" TEXT," + // 4: danWeiName
                "\"LAI_WEN_HAO\" TEXT," + // 5: laiWenHao
                "\"BAN_WEN_BIAN_HAO\" TEXT," + // 6: banWenBianHao
                "\"SHOU_WEN_DATE\" TEXT," + // 7: shouWenDate
                "\"SHI_XIAN_DATE\" TEXT," + // 8: shiXianDate
                "\"JIN_JI_CHENG_DU\" TEXT," + // 9: jinJiChengDu
                "\"MI_JI\" TEXT," + // 10: miJi
                "\"CHENG_BAN_PEOPLE_LIST\" TEXT);"); // 11: chengBanPeopleList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true keeps the drop from failing when the table is absent, which
        // DevOpenHelper's upgrade relies on.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_APPORVE_DAO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileApporveDaoBean entity) {
        // Statements are reused across entities, so bindings are cleared first; a null field then
        // stays unbound and is written as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 unbound, so on insert SQLite assigns the key, which
        // updateKeyAfterInsert then copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(4, typeName);
        }
 
        String danWeiName = entity.getDanWeiName();
        if (danWeiName != null) {
            stmt.bindString(5, danWeiName);
        }
 
        String laiWenHao = entity.getLaiWenHao();
        if (laiWenHao != null) {
            stmt.bindString(6, laiWenHao);
        }
 
        String banWenBianHao = entity.getBanWenBianHao();
        if (banWenBianHao != null) {
            stmt.bindString(7, banWenBianHao);
        }
 
        String shouWenDate = entity.getShouWenDate();
        if (shouWenDate != null) {
            stmt.bindString(8, shouWenDate);
        }
 
        String shiXianDate = entity.getShiXianDate();
        if (shiXianDate != null) {
            stmt.bindString(9, shiXianDate);
        }
 
        String jinJiChengDu = entity.getJinJiChengDu();
        if (jinJiChengDu != null) {
            stmt.bindString(10, jinJiChengDu);
        }
 
        String miJi = entity.getMiJi();
        if (miJi != null) {
            stmt.bindString(11, miJi);
        }
 
        List<AddPeopleBean.AddPeopleData> chengBanPeopleList = entity.getChengBanPeopleList();
        if (chengBanPeopleList != null) {
            // The whole list becomes one string in a single column; an empty list still goes
            // through the converter, only null is skipped.
            stmt.bindString(12, chengBanPeopleListConverter.convertToDatabaseValue(chengBanPeopleList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileApporveDaoBean entity) {
        // Same steps as the method above for a raw SQLiteStatement; the two must bind identical
        // indexes so a row does not depend on which statement type wrote it.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(4, typeName);
        }
 
        String danWeiName = entity.getDanWeiName();
        if (danWeiName != null) {
            stmt.bindString(5, danWeiName);
        }
 
        String laiWenHao = entity.getLaiWenHao();
        if (laiWenHao != null) {
            stmt.bindString(6, laiWenHao);
        }
 
        String banWenBianHao = entity.getBanWenBianHao();
        if (banWenBianHao != null) {
            stmt.bindString(7, banWenBianHao);
        }
 
        String shouWenDate = entity.getShouWenDate();
        if (shouWenDate != null) {
            stmt.bindString(8, shouWenDate);
        }
 
        String shiXianDate = entity.getShiXianDate();
        if (shiXianDate != null) {
            stmt.bindString(9, shiXianDate);
        }
 
        String jinJiChengDu = entity.getJinJiChengDu();
        if (jinJiChengDu != null) {
            stmt.bindString(10, jinJiChengDu);
        }
 
        String miJi = entity.getMiJi();
        if (miJi != null) {
            stmt.bindString(11, miJi);
        }
 
        List<AddPeopleBean.AddPeopleData> chengBanPeopleList = entity.getChengBanPeopleList();
        if (chengBanPeopleList != null) {
            stmt.bindString(12, chengBanPeopleListConverter.convertToDatabaseValue(chengBanPeopleList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor: 0 for a plain query,
        // larger when its columns follow others.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FileApporveDaoBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that SQL NULL becomes a Java null rather
        // than a value read from an empty column.
        FileApporveDaoBean entity = new FileApporveDaoBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // typeName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // danWeiName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // laiWenHao
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // banWenBianHao
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shouWenDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shiXianDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // jinJiChengDu
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // miJi
            cursor.isNull(offset + 11) ? null : chengBanPeopleListConverter.convertToEntityProperty(cursor.getString(offset + 11)) // chengBanPeopleList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FileApporveDaoBean entity, int offset) {
        // Fills an existing object from the row with the same offsets as the constructor form,
        // overwriting every field, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTypeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDanWeiName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLaiWenHao(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBanWenBianHao(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShouWenDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShiXianDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setJinJiChengDu(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMiJi(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setChengBanPeopleList(cursor.isNull(offset + 11) ? null : chengBanPeopleListConverter.convertToEntityProperty(cursor.getString(offset + 11)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FileApporveDaoBean entity, long rowId) {
        // Called after an insert with the new row id, so an entity inserted with a null id ends up
        // holding its assigned key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FileApporveDaoBean entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FileApporveDaoBean entity) {
        // A null id is the not-yet-inserted state that insert fills in through
        // updateKeyAfterInsert.
        return entity.getId() != null;        
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls, which find the row by its id.
        return true;
    }
    
}
