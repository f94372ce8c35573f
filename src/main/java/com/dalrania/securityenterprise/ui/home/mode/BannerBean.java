package com.dalrania.securityenterprise.ui.home.mode;

/**
 * A picture of the home carousel (HomeInfoBean.theCarousel). type "2" pages open connectJump as news
 * content.
 */
public class BannerBean {
    private String pictureUrl;
    private String type;
    private String connectJump;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConnectJump() {
        return connectJump;
    }

    public void setConnectJump(String connectJump) {
        this.connectJump = connectJump;
    }
}
