package quick.search.reader.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A LitePal-persistable record with only public fields; id is a boxed Long and starts null.
 */
public class SjModel extends LitePalSupport {
    public String imagepath;
    public String path;

    public Long id;
    public int tatol;
    public int num;
    public String type;
    public String name;
    public String title;
}
