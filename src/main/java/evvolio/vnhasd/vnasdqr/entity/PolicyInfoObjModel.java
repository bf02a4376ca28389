/*
 * Holds one policy record: an int id and seven string fields that each start as empty strings,
 * exposed through plain getters and setters.
 */
package evvolio.vnhasd.vnasdqr.entity;

/**
 * id:主键
 * privUid:隐私信息uid
 * privContent:隐私内容
 * channelId:渠道id
 * channelName:渠道名称
 * channelType:渠道类型
 * pageUrl:加载隐私的地址
 * createDate:创建日期
 */
public final class PolicyInfoObjModel {
    private int id;
    private String privUid = "";
    private String privContent = "";
    private String channelId = "";
    private String channelName = "";
    private String channelType = "";
    private String pageUrl = "";
    private String createDate = "";

    /**
     * Starts at 0 until setId is called.
     */
    public final int getId() {
        return id;
    }

    public final void setId(int value) {
        id = value;
    }

    public final String getPrivUid() {
        return privUid;
    }

    public final void setPrivUid(String value) {
        privUid = value;
    }

    public final String getPrivContent() {
        return privContent;
    }

    public final void setPrivContent(String value) {
        privContent = value;
    }

    public final String getChannelId() {
        return channelId;
    }

    /**
     * channelId is text here, while the channel table in this document yields Integer ids.
     * Comparing the two needs a conversion.
     */
    public final void setChannelId(String value) {
        channelId = value;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final void setChannelName(String value) {
        channelName = value;
    }

    public final String getChannelType() {
        return channelType;
    }

    public final void setChannelType(String value) {
        channelType = value;
    }

    public final String getPageUrl() {
        return pageUrl;
    }

    public final void setPageUrl(String value) {
        pageUrl = value;
    }

    public final String getCreateDate() {
        return createDate;
    }

    public final void setCreateDate(String value) {
        createDate = value;
    }

    @Override
    public String toString() {
        // Prints only pageUrl, so logging a PolicyInfoModel shows that field of the body and none
        // of the others.
        return "PolicyInfoObjModel(pageUrl='" + pageUrl + "')";
    }
}
