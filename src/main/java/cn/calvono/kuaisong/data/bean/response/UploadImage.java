package cn.calvono.kuaisong.data.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of Upload/image: {code, msg, data: {upload_file: {file_path}}}.
 */
public class UploadImage {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("upload_file")
        private UploadFileBean uploadFile;

        public UploadFileBean getUploadFile() {
            return uploadFile;
        }

        public static class UploadFileBean {

            private String file_path;

            public String getFile_path() {
                return file_path;
            }
        }
    }
}
