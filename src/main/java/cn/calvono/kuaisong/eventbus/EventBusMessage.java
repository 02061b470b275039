/*
 * Carries one event: the constructor sets the type and the data, and without setters neither
 * changes afterwards; receivers branch on the type and cast the data.
 */
package cn.calvono.kuaisong.eventbus;

/**
 * EventBus 消息：type 区分事件，data 为附带数据（可为 null）。
 */
public class EventBusMessage {
    private int type;
    private Object data;

    public EventBusMessage(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
