/*
 * Holds the paging and filter values for the list query. Jackson reads them through the getters
 * and writes them under the snake_case names from @JsonProperty, and those names become the query
 * keys. Equality and hashing cover all seven fields: the two ints are compared directly and the
 * strings with null-aware equals.
 */
package cn.tordarel.cloudinterface.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Filter for the list call. DoGet sends all seven fields as query parameters, leaving out any
 * that is null.
 */
public class CloudListDto {
    /**
     * Pinning the name on both the field and the setter keeps the capitalised Java field names off
     * the wire; only the quoted names are sent.
     */
    @JsonProperty("page")
    private int Page;
    @JsonProperty("limit")
    private int Limit;
    @JsonProperty("cate_name")
    private String CateName;
    @JsonProperty("app_code")
    private String AppCode;
    @JsonProperty("status")
    private String Status;
    @JsonProperty("app_cate_no")
    private String AppCateNo;
    @JsonProperty("computer_no")
    private String ComputerNo;

    /**
     * Strings start as "" rather than null, so an untouched filter is still sent as an empty
     * value, and page and limit start at 0.
     */
    public CloudListDto() {
        this.Page = 0;
        this.Limit = 0;
        this.CateName = "";
        this.AppCode = "";
        this.Status = "";
        this.AppCateNo = "";
        this.ComputerNo = "";
    }

    /**
     * Passing null for a string here is the only way to leave that filter out of the request,
     * since setParams skips only null values.
     */
    public CloudListDto(int page, int limit, String cateName, String appCode, String status, String appCateNo, String computerNo) {
        this.Page = page;
        this.Limit = limit;
        this.CateName = cateName;
        this.AppCode = appCode;
        this.Status = status;
        this.AppCateNo = appCateNo;
        this.ComputerNo = computerNo;
    }

    public int getPage() {
        return this.Page;
    }

    public int getLimit() {
        return this.Limit;
    }

    public String getCateName() {
        return this.CateName;
    }

    public String getAppCode() {
        return this.AppCode;
    }

    public String getStatus() {
        return this.Status;
    }

    public String getAppCateNo() {
        return this.AppCateNo;
    }

    public String getComputerNo() {
        return this.ComputerNo;
    }

    @JsonProperty("page")
    public void setPage(int Page) {
        this.Page = Page;
    }

    @JsonProperty("limit")
    public void setLimit(int Limit) {
        this.Limit = Limit;
    }

    @JsonProperty("cate_name")
    public void setCateName(String CateName) {
        this.CateName = CateName;
    }

    @JsonProperty("app_code")
    public void setAppCode(String AppCode) {
        this.AppCode = AppCode;
    }

    @JsonProperty("status")
    public void setStatus(String Status) {
        this.Status = Status;
    }

    @JsonProperty("app_cate_no")
    public void setAppCateNo(String AppCateNo) {
        this.AppCateNo = AppCateNo;
    }

    @JsonProperty("computer_no")
    public void setComputerNo(String ComputerNo) {
        this.ComputerNo = ComputerNo;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CloudListDto)) return false;
        final CloudListDto other = (CloudListDto) o;
        if (!other.canEqual(this)) return false;
        // The two ints are checked first; each string pair is then equal when both are null or
        // when equals matches.
        if (this.getPage() != other.getPage()) return false;
        if (this.getLimit() != other.getLimit()) return false;
        final Object this$CateName = this.getCateName();
        final Object other$CateName = other.getCateName();
        if (this$CateName == null ? other$CateName != null : !this$CateName.equals(other$CateName)) return false;
        final Object this$AppCode = this.getAppCode();
        final Object other$AppCode = other.getAppCode();
        if (this$AppCode == null ? other$AppCode != null : !this$AppCode.equals(other$AppCode)) return false;
        final Object this$Status = this.getStatus();
        final Object other$Status = other.getStatus();
        if (this$Status == null ? other$Status != null : !this$Status.equals(other$Status)) return false;
        final Object this$AppCateNo = this.getAppCateNo();
        final Object other$AppCateNo = other.getAppCateNo();
        if (this$AppCateNo == null ? other$AppCateNo != null : !this$AppCateNo.equals(other$AppCateNo)) return false;
        final Object this$ComputerNo = this.getComputerNo();
        final Object other$ComputerNo = other.getComputerNo();
        if (this$ComputerNo == null ? other$ComputerNo != null : !this$ComputerNo.equals(other$ComputerNo))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CloudListDto;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Example of the first steps with page 1 and limit 10: 1*59+1 = 60, then 60*59+10 = 3550;
        // each string then adds its hashCode, or 43 when null, after another multiply by 59,
        // wrapping on int overflow.
        result = result * PRIME + this.getPage();
        result = result * PRIME + this.getLimit();
        final Object $CateName = this.getCateName();
        result = result * PRIME + ($CateName == null ? 43 : $CateName.hashCode());
        final Object $AppCode = this.getAppCode();
        result = result * PRIME + ($AppCode == null ? 43 : $AppCode.hashCode());
        final Object $Status = this.getStatus();
        result = result * PRIME + ($Status == null ? 43 : $Status.hashCode());
        final Object $AppCateNo = this.getAppCateNo();
        result = result * PRIME + ($AppCateNo == null ? 43 : $AppCateNo.hashCode());
        final Object $ComputerNo = this.getComputerNo();
        result = result * PRIME + ($ComputerNo == null ? 43 : $ComputerNo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Shows the Java field names, not the JSON keys that are sent, and an empty string prints
        // as nothing after the equals sign.
        return "CloudListDto(Page=" + this.getPage() + ", Limit=" + this.getLimit() + ", CateName=" + this.getCateName() + ", AppCode=" + this.getAppCode() + ", Status=" + this.getStatus() + ", AppCateNo=" + this.getAppCateNo() + ", ComputerNo=" + this.getComputerNo() + ")";
    }
}
