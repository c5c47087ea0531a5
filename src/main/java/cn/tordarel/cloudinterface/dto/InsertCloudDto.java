/*
 * Holds an insert request for a cloud app, with fields mapped by @JsonProperty to snake_case keys
 * and accessors from Lombok @Data. Its only constructor takes an array of InsertCloudAppData
 * entries and stores them as one JSON array string in app_data, so the outer object holds only
 * strings and ints.
 */
package cn.tordarel.cloudinterface.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import lombok.Data;

@Data
public class InsertCloudDto {
    @JsonProperty("app_name") private String appName;
    @JsonProperty("app_mode_no") private String appModeNo;
    @JsonProperty("exe_path") private String exePath;
    @JsonProperty("view_path") private String viewPath;
    @JsonProperty("args") private String args;
    @JsonProperty("mark") private String mark;
    @JsonProperty("pre_start_streamer_count") private int preStartStreamerCount;
    @JsonProperty("streamer_count") private int streamerCount;
    @JsonProperty("app_data") private String appData;

    public InsertCloudDto(String appName, String appModeNo, String exePath, String viewPath, String args, String mark, int preStartStreamerCount, int streamerCount, InsertCloudAppData[] appData) {
        this.appName=appName;
        this.appModeNo=appModeNo;
        this.exePath=exePath;
        this.viewPath=viewPath;
        this.args=args;
        this.mark=mark;
        this.preStartStreamerCount=preStartStreamerCount;
        this.streamerCount=streamerCount;
        // app data is sent as a JSON string
        try {
            // For example, two entries become text like [{"peer":...},{"peer":...}], each entry
            // using its own snake_case keys.
            this.appData=new ObjectMapper().writeValueAsString(appData);
        } catch (JsonProcessingException e) {
            // Wrapping the checked exception keeps the constructor free of a throws clause.
            throw new RuntimeException(e);
        }
    }
}
