/*
 * ORMLite entity for one car check record: a generated id, serialized arrays of issues and photos,
 * a remark, an oil value, a block of int fields for the left and right, top and bottom positions,
 * six further int fields and an account string. Column names come from the nested COLUMNS
 * constants, which spell out each field's own name, so the annotations and any query builder refer
 * to the same string. Every int field starts at 1 on a new object, and ORMLite overwrites these
 * values when it loads a stored row.
 */
package com.welralor.welralor.model.table;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "CheckCar")
public class CheckCar {

    /**
     * The database fills this id on create, so it stays 0 on an object that has not been saved;
     * Order links to a check through this id.
     */
    @DatabaseField(generatedId = true)
    public long id;

    /**
     * SERIALIZABLE stores the whole array as one Java-serialized blob, so single elements cannot
     * be queried and the array must be replaced as a whole to change it.
     */
    @DatabaseField(columnName = COLUMNS.ISSUES, dataType = DataType.SERIALIZABLE)
    public Integer[] issues;

    /**
     * Same blob storage as issues, with String elements; a null array is stored as null.
     */
    @DatabaseField(columnName = COLUMNS.PHOTOS, dataType = DataType.SERIALIZABLE)
    public String[] photos;

    @DatabaseField(columnName = COLUMNS.REMARK)
    public String remark;

    @DatabaseField(columnName = COLUMNS.OIL_PERCENT)
    public float oilPercent;

    /**
     * Six int fields per position follow in the same order for left top, left bottom, right top
     * and right bottom, each starting at 1.
     */
    @DatabaseField(columnName = COLUMNS.LEFT_TOP_QIMENZUI)
    public int leftTopQimenzui = 1;

    @DatabaseField(columnName = COLUMNS.LEFT_TOP_HUAWEN)
    public int leftTopHuawen = 1;

    @DatabaseField(columnName = COLUMNS.LEFT_TOP_SHANGKOU)
    public int leftTopShangkou = 1;

    @DatabaseField(columnName = COLUMNS.LEFT_TOP_MOSHUN)
    public int leftTopMoshun = 1;

    @DatabaseField(columnName = COLUMNS.LEFT_TOP_ZHIDONGPIAN)
    public int leftTopZhidongpian = 1;

    @DatabaseField(columnName = COLUMNS.LEFT_TOP_ZHIDONGPAN)
    public int leftTopZhidongpan = 1;

    @DatabaseField(columnName = COLUMNS.LEFT_BOTTOM_QIMENZUI)
    public int leftBottomQimenzui = 1;

    @DatabaseField(columnName = COLUMNS.LEFT_BOTTOM_HUAWEN)
    public int leftBottomHuawen = 1;

    @DatabaseField(columnName = COLUMNS.LEFT_BOTTOM_SHANGKOU)
    public int leftBottomShangkou = 1;

    @DatabaseField(columnName = COLUMNS.LEFT_BOTTOM_MOSHUN)
    public int leftBottomMoshun = 1;

    @DatabaseField(columnName = COLUMNS.LEFT_BOTTOM_ZHIDONGPIAN)
    public int leftBottomZhidongpian = 1;

    @DatabaseField(columnName = COLUMNS.LEFT_BOTTOM_ZHIDONGPAN)
    public int leftBottomZhidongpan = 1;

    @DatabaseField(columnName = COLUMNS.RIGHT_TOP_QIMENZUI)
    public int rightTopQimenzui = 1;

    @DatabaseField(columnName = COLUMNS.RIGHT_TOP_HUAWEN)
    public int rightTopHuawen = 1;

    @DatabaseField(columnName = COLUMNS.RIGHT_TOP_SHANGKOU)
    public int rightTopShangkou = 1;

    @DatabaseField(columnName = COLUMNS.RIGHT_TOP_MOSHUN)
    public int rightTopMoshun = 1;

    @DatabaseField(columnName = COLUMNS.RIGHT_TOP_ZHIDONGPIAN)
    public int rightTopZhidongpian = 1;

    @DatabaseField(columnName = COLUMNS.RIGHT_TOP_ZHIDONGPAN)
    public int rightTopZhidongpan = 1;

    @DatabaseField(columnName = COLUMNS.RIGHT_BOTTOM_QIMENZUI)
    public int rightBottomQimenzui = 1;

    @DatabaseField(columnName = COLUMNS.RIGHT_BOTTOM_HUAWEN)
    public int rightBottomHuawen = 1;

    @DatabaseField(columnName = COLUMNS.RIGHT_BOTTOM_SHANGKOU)
    public int rightBottomShangkou = 1;

    @DatabaseField(columnName = COLUMNS.RIGHT_BOTTOM_MOSHUN)
    public int rightBottomMoshun = 1;

    @DatabaseField(columnName = COLUMNS.RIGHT_BOTTOM_ZHIDONGPIAN)
    public int rightBottomZhidongpian = 1;

    @DatabaseField(columnName = COLUMNS.RIGHT_BOTTOM_ZHIDONGPAN)
    public int rightBottomZhidongpan = 1;

    @DatabaseField(columnName = COLUMNS.JIYOU)
    public int jiyou = 1;

    @DatabaseField(columnName = COLUMNS.ZHULIYOU)
    public int zhuliyou = 1;

    @DatabaseField(columnName = COLUMNS.LENGQUEYE)
    public int lengqueye = 1;

    @DatabaseField(columnName = COLUMNS.ZHIDONGYE)
    public int zhidongye = 1;

    @DatabaseField(columnName = COLUMNS.XUDIANCHI)
    public int xudianchi = 1;

    @DatabaseField(columnName = COLUMNS.BOLISHUI)
    public int bolishui = 1;

    /**
     * Plain string column; queries can filter rows by it through COLUMNS.ACCOUNT.
     */
    @DatabaseField(columnName = COLUMNS.ACCOUNT)
    public String account;

    /**
     * Changing any of these strings renames a column, so rows already stored under the old name
     * would no longer map onto the field. The four position groups share the same six suffixes,
     * which keeps column names in step with field names.
     */
    public interface COLUMNS {

        String ISSUES = "issues";

        String PHOTOS = "photos";

        String REMARK = "remark";

        String OIL_PERCENT = "oilPercent";

        String LEFT_TOP_QIMENZUI = "leftTopQimenzui";

        String LEFT_TOP_HUAWEN = "leftTopHuawen";

        String LEFT_TOP_SHANGKOU = "leftTopShangkou";

        String LEFT_TOP_MOSHUN = "leftTopMoshun";

        String LEFT_TOP_ZHIDONGPIAN = "leftTopZhidongpian";

        String LEFT_TOP_ZHIDONGPAN = "leftTopZhidongpan";

        String LEFT_BOTTOM_QIMENZUI = "leftBottomQimenzui";

        String LEFT_BOTTOM_HUAWEN = "leftBottomHuawen";

        String LEFT_BOTTOM_SHANGKOU = "leftBottomShangkou";

        String LEFT_BOTTOM_MOSHUN = "leftBottomMoshun";

        String LEFT_BOTTOM_ZHIDONGPIAN = "leftBottomZhidongpian";

        String LEFT_BOTTOM_ZHIDONGPAN = "leftBottomZhidongpan";

        String RIGHT_TOP_QIMENZUI = "rightTopQimenzui";

        String RIGHT_TOP_HUAWEN = "rightTopHuawen";

        String RIGHT_TOP_SHANGKOU = "rightTopShangkou";

        String RIGHT_TOP_MOSHUN = "rightTopMoshun";

        String RIGHT_TOP_ZHIDONGPIAN = "rightTopZhidongpian";

        String RIGHT_TOP_ZHIDONGPAN = "rightTopZhidongpan";

        String RIGHT_BOTTOM_QIMENZUI = "rightBottomQimenzui";

        String RIGHT_BOTTOM_HUAWEN = "rightBottomHuawen";

        String RIGHT_BOTTOM_SHANGKOU = "rightBottomShangkou";

        String RIGHT_BOTTOM_MOSHUN = "rightBottomMoshun";

        String RIGHT_BOTTOM_ZHIDONGPIAN = "rightBottomZhidongpian";

        String RIGHT_BOTTOM_ZHIDONGPAN = "rightBottomZhidongpan";

        String JIYOU = "jiyou";

        String ZHULIYOU = "zhuliyou";

        String LENGQUEYE = "lengqueye";

        String ZHIDONGYE = "zhidongye";

        String XUDIANCHI = "xudianchi";

        String BOLISHUI = "bolishui";

        String ACCOUNT = "account";
    }
}
