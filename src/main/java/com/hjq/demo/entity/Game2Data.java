/*
 * Models a response made of a message, a boxed result code and a list of ListBean entries, each a
 * flat set of strings, boxed integers and an image list. All fields are reference types left null
 * until set, so nothing here supplies defaults. Callers must null-check before unboxing an Integer
 * or iterating a list. The outer and nested classes share no state beyond the list the outer one
 * holds.
 */
package com.hjq.demo.entity;

import java.util.List;

public class Game2Data {

    private String msg;
    /**
     * Boxed Integer: unboxing a null result into an int throws NullPointerException.
     */
    private Integer result;
    /**
     * Null until setList is called; the list is stored as passed, so changes made through the
     * caller's reference are seen here too.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    /**
     * Static nested class, so entries can be created without an outer Game2Data instance.
     */
    public static class ListBean {

        private String adImg;
        /**
         * In bIcon, vPv and vStar the second letter is uppercase. Bean introspection keeps a name
         * unchanged when its first two letters are uppercase, so getBIcon, getVPv and getVStar
         * expose properties "BIcon", "VPv" and "VStar", which differ from the field names.
         */
        private String bIcon;
        private Integer channelSortNum;
        private Integer gift;
        private String icon;
        private String id;
        private String msg;
        private String name;
        /**
         * Play and player are separate boxed values; neither setter touches the other.
         */
        private Integer play;
        private Integer player;
        private Integer screen;
        /**
         * Size is kept as text, so it is not parsed or compared as a number here.
         */
        private String size;
        private Integer state;
        private String sub;
        private String tip;
        private String type;
        private String url;
        private Integer vPv;
        private Integer vStar;
        /**
         * Null until setImg is called; the list reference is stored as given, not copied.
         */
        private List<String> img;

        public String getAdImg() {
            return adImg;
        }

        public String getBIcon() {
            return bIcon;
        }

        public Integer getChannelSortNum() {
            return channelSortNum;
        }

        public Integer getGift() {
            return gift;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public String getName() {
            return name;
        }

        public Integer getPlay() {
            return play;
        }

        public Integer getPlayer() {
            return player;
        }

        public Integer getScreen() {
            return screen;
        }

        public String getSize() {
            return size;
        }

        public Integer getState() {
            return state;
        }

        public String getSub() {
            return sub;
        }

        public String getTip() {
            return tip;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public Integer getVPv() {
            return vPv;
        }

        public Integer getVStar() {
            return vStar;
        }

        public void setAdImg(String adImg) {
            this.adImg = adImg;
        }

        public void setBIcon(String bIcon) {
            this.bIcon = bIcon;
        }

        public void setChannelSortNum(Integer channelSortNum) {
            this.channelSortNum = channelSortNum;
        }

        public void setGift(Integer gift) {
            this.gift = gift;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlay(Integer play) {
            this.play = play;
        }

        public void setPlayer(Integer player) {
            this.player = player;
        }

        public void setScreen(Integer screen) {
            this.screen = screen;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public void setSub(String sub) {
            this.sub = sub;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVPv(Integer vPv) {
            this.vPv = vPv;
        }

        public void setVStar(Integer vStar) {
            this.vStar = vStar;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }
    }
}
