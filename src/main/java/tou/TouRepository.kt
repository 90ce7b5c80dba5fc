package tou

import nz.co.alvorio.android.services.TouService

/** Sends the TOU requests to the service. */
class TouRepository(service: TouService) : TouService by service
