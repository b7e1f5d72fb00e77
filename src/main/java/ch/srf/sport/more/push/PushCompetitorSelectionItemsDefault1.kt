package ch.srf.sport.more.push
