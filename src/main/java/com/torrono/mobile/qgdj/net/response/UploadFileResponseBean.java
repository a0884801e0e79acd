package com.torrono.mobile.qgdj.net.response;

import java.util.List;

/**
 * Answer of isg/oss/batch-file-upload: the stored paths, in upload order.
 */
public class UploadFileResponseBean {
    private List<String> paths;

    public List<String> getPaths() {
        return paths;
    }
}
