package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's model base, which no registry serves: subclasses are stored by
 * {@link LitePal}, one table per class. baseObjId is the key of models without an own id field.
 */
public class LitePalSupport {
    private transient long baseObjId;

    public boolean save() {
        return LitePal.save(this);
    }
}
