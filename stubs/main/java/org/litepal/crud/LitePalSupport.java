/*
 * Stand-in for org.litepal.crud.LitePalSupport of the LitePal ORM (not served by any registry):
 * the base of the app's models, with save, delete and updateAll as LitePal documents them.
 */
package org.litepal.crud;

public class LitePalSupport {

    /** Row id once saved or read, 0 before; not public, so JSON and Serializable leave it out. */
    long baseObjId;

    /** Inserts the model, or updates its row when it was saved or read before. */
    public boolean save() {
        // Always true: a failed insert throws out of Tables, where LitePal's save catches it and
        // returns false.
        Tables.save(this);
        return true;
    }

    /** Deletes the model's own row; a model never saved deletes nothing. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = Tables.delete(getClass(), "id=?", "" + baseObjId);
        baseObjId = 0;
        return rows;
    }

    /**
     * Writes this model's fields to every row the conditions match (all rows without conditions).
     * A field holding its default value (the one a new instance has) is left out, so a primitive
     * set to 0 is not written; a boxed field is written unless null.
     */
    public int updateAll(String... conditions) {
        return Tables.updateAll(this, conditions);
    }
}
