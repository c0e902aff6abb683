package com.fentatia.LearnNodeJS;

/**
 * One row of a topic list: its title, the asset page it opens and its serial number.
 */
public class Tutorial {
    private String topic, link, count;

    public Tutorial(String topic, String link, String count) {
        this.topic = topic;
        this.link = link;
        this.count = count;
    }

    public String getTopic() {
        return topic;
    }

    public String getLink() {
        return link;
    }

    public String getCount() {
        return count;
    }
}
