/*
 * A serializable holder for an article's title, image, url and optional description.
 */
package quick.search.reader.entity;

import java.io.Serializable;

public class ArticleModel implements Serializable {

    /**
     * Only the four-argument constructor sets this, so the three-argument form leaves it null.
     */
    public String des;
    public String img1;
    public String url;
    public String title;

    public ArticleModel(String title, String img1, String url) {
        this.title = title;
        this.img1 = img1;
        this.url = url;
    }

    public ArticleModel(String title,String des,String img1, String url) {
        this.title = title;
        this.des = des;
        this.img1 = img1;
        this.url = url;
    }
}
