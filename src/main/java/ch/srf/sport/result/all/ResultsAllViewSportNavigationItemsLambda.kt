package ch.srf.sport.result.all
