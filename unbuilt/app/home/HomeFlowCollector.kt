// Library-only `when` branch cut unchanged from src/main/java/app/home/HomeFlowCollector.kt (HomeFlowCollector.emit).

            else -> {
                (downstream as t0.e_2).c(argument as x0.o_2, value as t0.c_2)
            }
