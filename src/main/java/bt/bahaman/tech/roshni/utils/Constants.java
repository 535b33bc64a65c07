/*
 * Holds a fixed static array of RSS feed URLs; only the reference is final, so elements can still
 * be reassigned.
 */
package bt.bahaman.tech.roshni.utils;

public class Constants {
    public static  final String[]TOPSTORIES={"http://www.oneindia.com/rss/news-india-fb.xml","http://rss.jagran.com/rss/news/national.xml","http://www.kannadaprabha.com/rss/kannada-top-news-1.xml","http://www.dinakaran.com/rss_news.asp?id=12","http://telugu.oneindia.com/rss/telugu-news-fb.xml","http://malayalam.oneindia.com/rss/malayalam-news-fb.xml"};
}
