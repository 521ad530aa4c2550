package app.view.status;

/**
 * 状态视图标记接口
 */
public interface StatusMarker {

}
