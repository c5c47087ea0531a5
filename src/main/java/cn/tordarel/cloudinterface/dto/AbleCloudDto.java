/*
 * Holds the status and app_cate_nos values posted to the disable_batch call, with value equality
 * and hashing over both fields.
 */
package cn.tordarel.cloudinterface.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AbleCloudDto {

    /**
     * These JSON names become the form keys; status is a primitive int, so it is always sent, 0
     * included.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("app_cate_nos")
    private String appCateNos;

    public AbleCloudDto(int status, String appCateNos) {
        this.status = status;
        this.appCateNos = appCateNos;
    }

    public int getStatus() {
        return status;
    }

    public String getAppCateNos() {
        return appCateNos;
    }
    @JsonProperty("status")
    public void setStatus(int status) {
        this.status = status;
    }
    @JsonProperty("app_cate_nos")
    public void setAppCateNos(String appCateNos) {
        this.appCateNos = appCateNos;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AbleCloudDto)) return false;
        final AbleCloudDto other = (AbleCloudDto) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality
        // with a base instance, keeping equals symmetric.
        if (!other.canEqual(this)) return false;
        if (this.getStatus() != other.getStatus()) return false;
        final Object this$appCateNos = this.getAppCateNos();
        final Object other$appCateNos = other.getAppCateNos();
        if (this$appCateNos == null ? other$appCateNos != null : !this$appCateNos.equals(other$appCateNos))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AbleCloudDto;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Example: status 2 with null appCateNos gives (1*59+2)*59+43 = 3642.
        result = result * PRIME + this.getStatus();
        final Object $appCateNos = this.getAppCateNos();
        result = result * PRIME + ($appCateNos == null ? 43 : $appCateNos.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AbleCloudDto(status=" + this.getStatus() + ", appCateNos=" + this.getAppCateNos() + ")";
    }
}
