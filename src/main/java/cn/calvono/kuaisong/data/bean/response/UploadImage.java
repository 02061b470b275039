/*
 * Gives the stored path of an uploaded picture through data, then uploadFile, then file_path. Each
 * level is null if the reply lacks it, so callers must check before going deeper.
 */
package cn.calvono.kuaisong.data.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of Upload/image: {code, msg, data: {upload_file: {file_path}}}.
 */
public class UploadImage extends BaseResponseBean {

    private DataBean data;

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
