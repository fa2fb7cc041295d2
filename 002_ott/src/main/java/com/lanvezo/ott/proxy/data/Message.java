/*
 * Plain mutable record for one message row, holding text, display settings, times and a status.
 * MessageDao fills it from a cursor column by column and turns it back into ContentValues, and
 * each field name here matches its column name there. Time fields stay strings, so nothing here
 * parses or checks them.
 */
package com.lanvezo.ott.proxy.data;

public class Message {
    /**
     * Set from the stored row when read back. MessageDao's insert leaves this field out, so a
     * value set here before insert is not written.
     */
    private int Id;
    private String Title;
    private int Type;
    private int PopType;
    private int Style;
    private String Icon;
    private String Summary;
    /**
     * MessageDao sorts rows on this column in descending order when it picks the bulletin or the
     * first unread message, so the stored values decide which row comes first.
     */
    private String PublishTime;
    private int OnClickFlag;
    private String Uri;
    private String EndTime;
    private String TermVersion;
    /**
     * Starts at 0, which MessageDao reads as unread, so a new Message is inserted as unread unless
     * changed. MessageDao writes 9 to mark a message deleted, and several of its reads filter on
     * these two values.
     */
    private int Status = 0;
    private String Code;
    private String Sender;
    
    public int getId() {
        return Id;
    }
    
    public void setId(int id) {
        this.Id = id;
    }
    
    public String getTitle() {
        return Title;
    }
    
    public void setTitle(String title) {
        this.Title = title;
    }
    
    public int getType() {
        return Type;
    }
    
    public void setType(int type) {
        this.Type = type;
    }
    
    public int getPopType() {
        return PopType;
    }
    
    public void setPopType(int popType) {
        this.PopType = popType;
    }
    
    public int getStyle() {
        return Style;
    }
    
    public void setStyle(int style) {
        this.Style = style;
    }
    
    public String getIcon() {
        return Icon;
    }
    
    public void setIcon(String icon) {
        this.Icon = icon;
    }
    
    public String getSummary() {
        return Summary;
    }
    
    public void setSummary(String summary) {
        this.Summary = summary;
    }
    
    public String getPublishTime() {
        return PublishTime;
    }
    
    public void setPublishTime(String publishTime) {
        this.PublishTime = publishTime;
    }
    
    public int getOnClickFlag() {
        return OnClickFlag;
    }
    
    public void setOnClickFlag(int onClickFlag) {
        this.OnClickFlag = onClickFlag;
    }
    
    public String getUri() {
        return Uri;
    }
    
    public void setUri(String uri) {
        this.Uri = uri;
    }
    
    public String getEndTime() {
        return EndTime;
    }
    
    public void setEndTime(String endTime) {
        this.EndTime = endTime;
    }

    public String getTermVersion() {
        return TermVersion;
    }

    public void setTermVersion(String termVersion) {
        this.TermVersion = termVersion;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }
    
    public String getSender() {
        return Sender;
    }
    
    public void setSender(String sender) {
        this.Sender = sender;
    }
    
    /**
     * Prints every field on one line with string values in single quotes; a null string shows as
     * null inside the quotes, e.g. Icon='null'.
     */
    @Override
    public String toString() {
        return "{" +
                "Id=" + Id +
                ", Title='" + Title + '\'' +
                ", Type=" + Type +
                ", PopType=" + PopType +
                ", Style=" + Style +
                ", Icon='" + Icon + '\'' +
                ", Summary='" + Summary + '\'' +
                ", PublishTime='" + PublishTime + '\'' +
                ", OnClickFlag=" + OnClickFlag +
                ", Uri='" + Uri + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", TermVersion='" + TermVersion + '\'' +
                ", Status=" + Status +
                ", Code='" + Code + '\'' +
                ", Sender='" + Sender + '\'' +
                '}';
    }
}
