/*
 * Runs one call of each kind in a fixed sequence against the configured API and prints each raw
 * reply. The first call lists through GET; add, batch delete, edit, disable_batch and an
 * idle-streamer apply request follow through POST. Credentials and the base address come from the
 * appKey, appSecret and baseUrl system properties, with fixed defaults otherwise. No call uses
 * another's result, and any network failure stops the run with a RuntimeException.
 */
package cn.tordarel.cloudinterface;

import cn.tordarel.cloudinterface.cloud.CloudClient;
import cn.tordarel.cloudinterface.dto.AbleCloudDto;
import cn.tordarel.cloudinterface.dto.CloudListDto;
import cn.tordarel.cloudinterface.dto.DeleteCloudDto;
import cn.tordarel.cloudinterface.dto.EditCloudAppData;
import cn.tordarel.cloudinterface.dto.EditCloudDto;
import cn.tordarel.cloudinterface.dto.InsertCloudAppData;
import cn.tordarel.cloudinterface.dto.InsertCloudDto;

import java.util.HashMap;

public class main {

    /**
     * 云应用集成openapi java版示例代码
      */

    // 此凭据非常重要，请勿泄露、尽量不要硬编码在代码中
    public static final String appKey = System.getProperty("appKey", "xxxxxxxxxxxxxxxxxxx");
    /**
     * Read once when the class loads, for example from -DappSecret=... on the java command line.
     */
    public static final String appSecret = System.getProperty("appSecret", "xxxxxxxxxxxxxxxxxxx");
    // 基础域名请根据服务暴露域名来设定
    private static final String baseUrl = System.getProperty("baseUrl", "xxxxxxxxxxxxxxxxxxx");
    /**
     * Each request gets its own random string and timestamp inside CloudClient, so no signing
     * state is carried between these calls.
     */
    public static void main(String[] args) {
        // 实例化
        CloudClient cloudClient = new CloudClient(appKey, appSecret, baseUrl);

        // 最后请求返回的数据会是一段json 您需要自行解析
        /*
            查询列表
         */
        CloudListDto cloudListDto = new CloudListDto();
        // Only page and limit are set; the five string filters stay "" from the constructor and
        // are still sent, as empty values.
        cloudListDto.setPage(1);
        cloudListDto.setLimit(10);
        // The path is appended directly to baseUrl, so its leading slash assumes baseUrl has no
        // trailing one.
        String listResult = cloudClient.DoGet("/open/v1/app_cloud/list", cloudListDto);
        // 输出查询结果
        System.out.println(listResult);

        /*
            新增应用
         */
        InsertCloudAppData[] insertCloudAppData = new InsertCloudAppData[2];
        insertCloudAppData[0] = new InsertCloudAppData("10.0.0.21,39.28.124.3","","","",1,1);
        insertCloudAppData[1] = new InsertCloudAppData("10.0.0.183,39.93.34.99","","","",1,1);
        InsertCloudDto insertCloudDto = new InsertCloudDto("exampleName", "xxxxxxxxxxxxxxxxxxx","F:\\web\\dolit211101-alpha\\files\\v3\\aa\\pp.exe","","","",2,2,insertCloudAppData);
        String insertResult = cloudClient.DoPost("/open/v1/app_cloud/add_common", insertCloudDto);
        // 输出结果
        System.out.println(insertResult);


        /*
            删除应用
         */
        DeleteCloudDto deleteCloudDto = new DeleteCloudDto("xxxxxxxxxxxxxxxxxxxxxxxx");
        String deleteResult = cloudClient.DoPost("/open/v1/app_cloud/del_batch", deleteCloudDto);
        // 输出结果
        System.out.println(deleteResult);

        /*
            编辑应用
         */
        EditCloudAppData[] editCloudAppData = new EditCloudAppData[1];
        editCloudAppData[0] = new EditCloudAppData("","xxxxxxxxxxxxxxxxxxxxxxxx","","","",2,2);
        EditCloudDto editCloudDto = new EditCloudDto("xxxxxxxxxxxxxxxxxxxxxxxx","exampleName", "xxxxxxxxxxxxxxxxxxxxxxxx","F:\\web\\dolit211101-alpha\\files\\v3\\aa\\pp.exe","F:\\web\\dolit211101-alpha\\files\\v3\\aa\\pp.exe","",2,2,editCloudAppData);
        String editResult = cloudClient.DoPost("/open/v1/app_cloud/edit", editCloudDto);
        // 输出结果
        System.out.println(editResult);

        /*
            禁用启用应用
         */
        AbleCloudDto ableCloudDto = new AbleCloudDto(2, "xxxxxxxxxxxxxxxxxxxxxxxx");
        // The status 2 is serialised as a number and posted as the text "2".
        String ableResult = cloudClient.DoPost("/open/v1/app_cloud/disable_batch", ableCloudDto);
        // 输出结果
        System.out.println(ableResult);

        /*
            应用申请单
         */
        HashMap<String, Object> applyParams = new HashMap<>();
        // A plain map serves as the request object because toJsonMap serialises any object; these
        // empty strings are still sent, since only null values are skipped.
        applyParams.put("app_code", "xxxxxxxxxxxx");
        applyParams.put("app_args", "");
        applyParams.put("minute", "");
        applyParams.put("type", "");
        String applyResult = cloudClient.DoPost("/open/v1/apply/idle_unstart_streamer", applyParams);
        // 输出结果
        System.out.println(applyResult);

    }

}
