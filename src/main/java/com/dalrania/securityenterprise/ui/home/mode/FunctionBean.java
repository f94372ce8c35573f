package com.dalrania.securityenterprise.ui.home.mode;

/**
 * A module of my function list (user/show/my/function): its name, module id, icon address and
 * the id of the entry in my list. The medical HomeGridsBean.DataBean is this bean.
 */
public class FunctionBean {
    private String moduleName;
    private int moduleId;
    private String moduleIcon;
    private int id;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleIcon() {
        return moduleIcon;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
