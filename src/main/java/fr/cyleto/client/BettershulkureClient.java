/*
 * Client entry point; it hands all client setup to BetterShulkureClientState.initialize.
 */
package fr.cyleto.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BettershulkureClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BetterShulkureClientState.initialize();
    }
}
