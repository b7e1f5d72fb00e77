/*
 * Declares the service-level Hilt component, through which the audio media session service
 * receives its injected fields.
 */
package ch.srf.sport;

import ch.srf.sport.player.SportAudioMediaSessionService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class HiltSportApplication_HiltComponents$ServiceC implements ServiceComponent, SportAudioMediaSessionService_GeneratedInjector, GeneratedComponent {}
