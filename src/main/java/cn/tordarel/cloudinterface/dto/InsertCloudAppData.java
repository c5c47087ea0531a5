/*
 * Holds one app data entry with fields mapped by @JsonProperty to snake_case keys; InsertCloudDto
 * serializes an array of these into its app_data JSON text, and @Data adds accessors, equals,
 * hashCode and toString.
 */
package cn.tordarel.cloudinterface.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class InsertCloudAppData {
    @JsonProperty("peer") private String peer;
    @JsonProperty("exe_path") private String exePath;
    @JsonProperty("view_path") private String viewPath;
    @JsonProperty("args") private String args;
    @JsonProperty("pre_start_streamer_count") private int preStartStreamerCount;
    @JsonProperty("streamer_count") private int streamerCount;

    public InsertCloudAppData(String peer, String exePath, String viewPath, String args, int preStartStreamerCount, int streamerCount){
        this.peer=peer;
        this.exePath=exePath;
        this.viewPath=viewPath;
        this.args=args;
        this.preStartStreamerCount=preStartStreamerCount;
        this.streamerCount=streamerCount;
    }
}
