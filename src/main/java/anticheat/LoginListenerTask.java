package anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;

final class LoginListenerTask implements Runnable {
   private PluginSettings owner;

   LoginListenerTask(PluginSettings owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if (Settings.flowState != 0) {
         return;
      }

      if (Settings.LOG_FILTER.isEnabled()) {
         ((Logger)LogManager.getRootLogger()).addFilter(new LogFilter(this));
      }

      try {
         ProtocolLibrary.getProtocolManager()
            .addPacketListener(new LoginPacketListener(this, ChatGuardPlugin.getPluginInstance(), new PacketType[]{PacketType.Login.Client.START}));
      } catch (Exception e) {
         // registering the login listener is optional; failures are ignored
      }
   }

   static PluginSettings getOwner(LoginListenerTask task) {
      return task.owner;
   }
}
