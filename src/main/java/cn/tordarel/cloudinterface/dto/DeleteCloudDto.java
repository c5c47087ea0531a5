/*
 * Wraps the single app_cate_nos string posted to the batch delete call; when it is null, setParams
 * leaves it out and only the signing fields are posted.
 */
package cn.tordarel.cloudinterface.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DeleteCloudDto {
    /**
     * Sent under the key app_cate_nos; the value goes through as one string, unchanged.
     */
    @JsonProperty("app_cate_nos")
    private String appCateNos;

    public DeleteCloudDto(String appCateNos) {
        this.appCateNos = appCateNos;
    }

    public String getAppCateNos() {
        return appCateNos;
    }

    @JsonProperty("app_cate_nos")
    public void setAppCateNos(String appCateNos) {
        this.appCateNos = appCateNos;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeleteCloudDto)) return false;
        final DeleteCloudDto other = (DeleteCloudDto) o;
        // Defers to the other object's canEqual so that a subclass can refuse equality with a base
        // instance.
        if (!other.canEqual(this)) return false;
        final Object this$appCateNos = this.getAppCateNos();
        final Object other$appCateNos = other.getAppCateNos();
        if (this$appCateNos == null ? other$appCateNos != null : !this$appCateNos.equals(other$appCateNos))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DeleteCloudDto;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $appCateNos = this.getAppCateNos();
        // With one field the hash is 59 plus its hashCode, or 102 when the field is null.
        result = result * PRIME + ($appCateNos == null ? 43 : $appCateNos.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DeleteCloudDto(appCateNos=" + this.getAppCateNos() + ")";
    }
}
