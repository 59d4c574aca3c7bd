/*
 * Plain record of string fields. Extending LitePalSupport lets LitePal save it as a table row and
 * load it back.
 */
package quick.search.reader.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String sysId;
    public String image;
    public String title;
    public String score;
    public String biaoqian;
    public String yunyingshang;
    public String renqi;
    public String type;
    public String huamian;
}
