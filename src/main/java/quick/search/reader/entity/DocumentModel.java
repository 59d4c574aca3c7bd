/*
 * A LitePal-persistable record of a document's title, path and int type. The constructors copy
 * Kotlin default arguments by using a bit mask.
 */
package quick.search.reader.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.litepal.crud.LitePalSupport;

public final class DocumentModel extends LitePalSupport {

    private int type;
    private String title;//Document 名称
    private String path;//路径

    /**
     * Mask 7 is binary 111, so all three defaults apply: title and path become "" and type becomes
     * 0, which passes the null checks.
     */
    public DocumentModel() {
        this(null, null, 0,7,null);
    }

    public DocumentModel(String title, String path, int type) {
        // Throws on a null title or path, so callers must pass "" instead of null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(path, "path");
        this.title = title;
        this.path = path;
        this.type = type;
    }


    public DocumentModel(String title, String path, int type, int mask,DefaultConstructorMarker marker) {
        // Bit 1 replaces title with "", bit 2 replaces path with "", and bit 4 replaces type with
        // 0. The marker is ignored.
        this((mask & 1) != 0 ? "" : title, ((mask & 2) != 0 ? "" : path), (mask & 4) != 0 ? 0 : type);
    }

    public final String getPath() {
        return path;
    }

    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    public final void setPath( String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        path = str;
    }

    public final void setTitle( String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        title = str;
    }

    public final void setType(int i) {
        type = i;
    }
}
