/*
 * Service bound to a DeviceHub through BaseService that implements RequestMessage and adds only a
 * constructor.
 */
package com.melnonex.device.service.command;

import com.melnonex.core.BaseService;
import com.melnonex.core.DeviceHub;
import com.d.c.d.a.request.RequestMessage;

public class CardCommandService extends BaseService implements
        RequestMessage {

    public CardCommandService(DeviceHub session) {
        super(session);
    }


}
