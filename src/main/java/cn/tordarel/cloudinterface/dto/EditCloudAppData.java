/*
 * Holds one per-computer entry for the edit request: five strings and two counts, each written by
 * Jackson under the snake_case name on its field and setter. main builds an array of these and
 * hands it to the EditCloudDto constructor. Equality and hashing cover all seven fields.
 */
package cn.tordarel.cloudinterface.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EditCloudAppData {
    @JsonProperty("app_no")
    private String appNo;
    @JsonProperty("computer_no")
    private String computerNo;
    @JsonProperty("path")
    private String path;
    @JsonProperty("view_process")
    private String viewProcess;
    @JsonProperty("args")
    private String args;
    /**
     * Primitive ints are always present when serialised, as 0 when unset, unlike the strings,
     * which can be null.
     */
    @JsonProperty("pre_start_streamer_count")
    private int preStartStreamerCount;
    @JsonProperty("streamer_count")
    private int streamerCount;

    /**
     * The empty constructor leaves every string null and both counts 0; Jackson uses a no-argument
     * constructor like this one to build instances from JSON.
     */
    public EditCloudAppData() {

    }

    /**
     * The argument order puts the strings first, while equals and hashCode process the two counts
     * first; main passes "" for appNo, path, viewProcess and args, so those are empty rather than
     * null.
     */
    public EditCloudAppData(String appNo, String computerNo, String path, String viewProcess, String args, int preStartStreamerCount, int streamerCount) {
        this.appNo = appNo;
        this.computerNo = computerNo;
        this.path = path;
        this.viewProcess = viewProcess;
        this.args = args;
        this.preStartStreamerCount = preStartStreamerCount;
        this.streamerCount = streamerCount;
    }

    public String getAppNo() {
        return this.appNo;
    }

    public String getComputerNo() {
        return this.computerNo;
    }

    public String getPath() {
        return this.path;
    }

    public String getViewProcess() {
        return this.viewProcess;
    }

    public String getArgs() {
        return this.args;
    }

    public int getPreStartStreamerCount() {
        return this.preStartStreamerCount;
    }

    public int getStreamerCount() {
        return this.streamerCount;
    }

    @JsonProperty("app_no")
    public void setAppNo(String appNo) {
        this.appNo = appNo;
    }

    @JsonProperty("computer_no")
    public void setComputerNo(String computerNo) {
        this.computerNo = computerNo;
    }

    @JsonProperty("path")
    public void setPath(String path) {
        this.path = path;
    }

    @JsonProperty("view_process")
    public void setViewProcess(String viewProcess) {
        this.viewProcess = viewProcess;
    }

    @JsonProperty("args")
    public void setArgs(String args) {
        this.args = args;
    }

    @JsonProperty("pre_start_streamer_count")
    public void setPreStartStreamerCount(int preStartStreamerCount) {
        this.preStartStreamerCount = preStartStreamerCount;
    }

    @JsonProperty("streamer_count")
    public void setStreamerCount(int streamerCount) {
        this.streamerCount = streamerCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EditCloudAppData)) return false;
        final EditCloudAppData other = (EditCloudAppData) o;
        if (!other.canEqual(this)) return false;
        // Counts are compared first, then each string with null-aware equals.
        if (this.getPreStartStreamerCount() != other.getPreStartStreamerCount()) return false;
        if (this.getStreamerCount() != other.getStreamerCount()) return false;
        final Object this$appNo = this.getAppNo();
        final Object other$appNo = other.getAppNo();
        if (this$appNo == null ? other$appNo != null : !this$appNo.equals(other$appNo)) return false;
        final Object this$computerNo = this.getComputerNo();
        final Object other$computerNo = other.getComputerNo();
        if (this$computerNo == null ? other$computerNo != null : !this$computerNo.equals(other$computerNo))
            return false;
        final Object this$path = this.getPath();
        final Object other$path = other.getPath();
        if (this$path == null ? other$path != null : !this$path.equals(other$path)) return false;
        final Object this$viewProcess = this.getViewProcess();
        final Object other$viewProcess = other.getViewProcess();
        if (this$viewProcess == null ? other$viewProcess != null : !this$viewProcess.equals(other$viewProcess))
            return false;
        final Object this$args = this.getArgs();
        final Object other$args = other.getArgs();
        if (this$args == null ? other$args != null : !this$args.equals(other$args)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof EditCloudAppData;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Example with both counts 2: 1*59+2 = 61, then 61*59+2 = 3601; each string then adds its
        // hashCode, or 43 if null, after a multiply by 59.
        result = result * PRIME + this.getPreStartStreamerCount();
        result = result * PRIME + this.getStreamerCount();
        final Object $appNo = this.getAppNo();
        result = result * PRIME + ($appNo == null ? 43 : $appNo.hashCode());
        final Object $computerNo = this.getComputerNo();
        result = result * PRIME + ($computerNo == null ? 43 : $computerNo.hashCode());
        final Object $path = this.getPath();
        result = result * PRIME + ($path == null ? 43 : $path.hashCode());
        final Object $viewProcess = this.getViewProcess();
        result = result * PRIME + ($viewProcess == null ? 43 : $viewProcess.hashCode());
        final Object $args = this.getArgs();
        result = result * PRIME + ($args == null ? 43 : $args.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Uses the Java field names, not the JSON keys that are sent.
        return "EditCloudAppData(appNo=" + this.getAppNo() + ", computerNo=" + this.getComputerNo() + ", path=" + this.getPath() + ", viewProcess=" + this.getViewProcess() + ", args=" + this.getArgs() + ", preStartStreamerCount=" + this.getPreStartStreamerCount() + ", streamerCount=" + this.getStreamerCount() + ")";
    }
}
