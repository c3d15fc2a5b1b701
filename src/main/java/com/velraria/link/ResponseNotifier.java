/*
 * Wraps a command's response in a ResponseEvent under this notifier's key and posts it to the
 * shared EventBus; a null command posts a null response.
 */
package com.velraria.link;

class ResponseNotifier implements MessageCallback {

    final Session owner;
    final String  key;

    ResponseNotifier(Session owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void accept(Command command) {
        ResponseEvent result;
        if (command == null) {
            result = new ResponseEvent(key, null);
        } else {
            result = new ResponseEvent(key, command.response);
        }
        EventBus.instance().post(result);
    }
}
