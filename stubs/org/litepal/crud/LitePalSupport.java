package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's model base, which no registry serves: subclasses are stored by
 * {@link LitePal}, one table per class.
 */
public class LitePalSupport {

    public boolean save() {
        return LitePal.save(this);
    }
}
