package com.galnetec.jk.tv.model.ReponseMode;

import java.io.Serializable;

//版本更新结果。HomeActivity只保存它，不读取任何字段，所以这里不声明字段；fastjson忽略响应里的其余内容
public class UpdateResult implements Serializable {
}
