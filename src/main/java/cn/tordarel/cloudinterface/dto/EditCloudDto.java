/*
 * Holds an edit request for a cloud app: each field maps by @JsonProperty to a snake_case JSON
 * key, and Lombok @Data adds accessors, equals, hashCode and toString. The full constructor turns
 * the app data array into JSON text at once, so the object holds only strings and ints.
 */
package cn.tordarel.cloudinterface.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import lombok.Data;

@Data
public class EditCloudDto {
    @JsonProperty("app_cate_no") private String appCateNo;
    @JsonProperty("name") private String name;
    @JsonProperty("app_mode_no") private String appModeNo;
    @JsonProperty("path") private String path;
    @JsonProperty("view_process") private String viewProcess;
    @JsonProperty("args") private String args;
    @JsonProperty("pre_start_streamer_count") private int preStartStreamerCount;
    @JsonProperty("streamer_count") private int streamerCount;
    @JsonProperty("app_data") private String appData;
    public EditCloudDto(String appCateNo, String name, String appModeNo, String path, String viewProcess, String args, int preStartStreamerCount, int streamerCount, EditCloudAppData[] appData) {
        this.appCateNo=appCateNo;
        this.name=name;
        this.appModeNo=appModeNo;
        this.path=path;
        this.viewProcess=viewProcess;
        this.args=args;
        this.preStartStreamerCount=preStartStreamerCount;
        this.streamerCount=streamerCount;
        // app data is sent as a JSON string
        try {
            // When the whole DTO is serialized later, app_data comes out as a quoted string with
            // escaped JSON inside, not as a nested array.
            this.appData=new ObjectMapper().writeValueAsString(appData);
        } catch (JsonProcessingException e){
            throw new RuntimeException(e);
        }
    }
    public EditCloudDto(){}
}
